package integration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The page store that the library ships: pages kept in memory, by name.
 */
public class WootPageStoreMock {

	private Map<String, WootPage> pages = new LinkedHashMap<String, WootPage>();

	public WootPage get(String pageName) {
		return pages.get(pageName);
	}

	public void put(WootPage page) {
		pages.put(page.getPageName(), page);
	}

	public Set<String> names() {
		return pages.keySet();
	}
}

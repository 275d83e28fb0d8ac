package integration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pool that the library ships: operations that wait to run, kept in memory by page name.
 */
public class PoolImplMock {

	private Map<String, List<WootOp>> waiting = new HashMap<String, List<WootOp>>();

	/**
	 * @return the operations waiting for the page, a list to add to and remove from
	 */
	public List<WootOp> get(String pageName) {
		return waiting.computeIfAbsent(pageName, name -> new ArrayList<WootOp>());
	}
}

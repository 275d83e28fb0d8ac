package integration;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Integrates patches that come from any site in any order; an operation that cannot run yet waits in the pool.
 */
public class WootEngine implements WootCoreI {

	private WootPageStoreMock store;
	private PoolImplMock pool;
	private Map<WootId, Patch> patches = new LinkedHashMap<WootId, Patch>();

	public WootEngine(WootPageStoreMock store, PoolImplMock pool) {
		this.store = store;
		this.pool = pool;
	}

	public void deliverPatch(Patch patch) {
		if (patches.put(patch.getPatchId(), patch) != null) {
			return;
		}
		if (store.get(patch.getPageName()) == null) {
			store.put(new WootPage(patch.getPageName()));
		}
		WootPage page = store.get(patch.getPageName());
		List<WootOp> waiting = pool.get(patch.getPageName());
		waiting.addAll(patch.getElements());
		while (waiting.removeIf(op -> op.integrate(page))) {
		}
	}

	public WootPage getWootPage(String pageName) {
		return store.get(pageName);
	}

	public Collection<Patch> getPatches() {
		return patches.values();
	}

	/**
	 * Delivers to this engine the patches of the other that it lacks.
	 */
	public void antiEntropy(WootCoreI other) {
		for (Patch patch : other.getPatches()) {
			deliverPatch(patch);
		}
	}

	public String[] listPages() {
		return store.names().toArray(new String[0]);
	}
}

package integration;

import java.util.Collection;

/**
 * An engine that integrates patches into its pages.
 */
public interface WootCoreI {

	void deliverPatch(Patch patch);

	WootPage getWootPage(String pageName);

	/**
	 * @return the patches delivered to this engine
	 */
	Collection<Patch> getPatches();
}

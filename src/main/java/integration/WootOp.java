package integration;

/**
 * An operation of a patch, run on a page.
 */
public abstract class WootOp {

	/**
	 * Runs this operation on the page, or tells that it must wait.
	 * 
	 * @return false when what it needs is not in the page yet; true once it has run, or was run before
	 */
	public abstract boolean integrate(WootPage page);
}

/*
 * Marks the line with this id invisible; it stays in the page, where inserts can still anchor on
 * it.
 */
package integration;

/**
 * Hides a line of a page.
 */
public class WootDel extends WootOp {

	private WootId id;

	public WootDel(WootId id) {
		this.id = id;
	}

	public boolean integrate(WootPage page) {
		int i = page.indexOf(id);
		// The line has not arrived yet.
		if (i < 0) {
			return false;
		}
		page.getElements().get(i).setVisible(false);
		return true;
	}

	public String toString() {
		return "del(" + id + ")";
	}
}

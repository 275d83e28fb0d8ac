package integration;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts a line between the line that was before it (P) and the one after it (N) where it was made.
 */
public class WootIns extends WootOp {

	private WootElement element;
	private WootId prev;
	private WootId next;

	public WootIns(WootElement element, WootId prev, WootId next) {
		this.element = element;
		this.prev = prev;
		this.next = next;
	}

	public boolean integrate(WootPage page) {
		if (page.indexOf(element.getId()) >= 0) {
			return true;
		}
		int p = page.indexOf(prev);
		int n = page.indexOf(next);
		if (p < 0 || n < 0) {
			return false;
		}
		// each page gets its own copy, as a delete changes it
		place(page.getElements(), p, n, new WootElement(element.getId(), element.getContent(), element.getDegree()));
		return true;
	}

	/**
	 * Places the line between the indexes p and n, ordered by id among the lines of least degree there.
	 */
	private void place(List<WootElement> elements, int p, int n, WootElement line) {
		int min = Integer.MAX_VALUE;
		for (int i = p + 1; i < n; i++) {
			min = Math.min(min, elements.get(i).getDegree());
		}
		List<Integer> least = new ArrayList<Integer>();
		for (int i = p + 1; i < n; i++) {
			if (elements.get(i).getDegree() == min) {
				least.add(i);
			}
		}
		if (least.isEmpty()) {
			elements.add(n, line);
			return;
		}
		int k = 0;
		while (k < least.size() && elements.get(least.get(k)).getId().compareTo(line.getId()) < 0) {
			k++;
		}
		place(elements, k == 0 ? p : least.get(k - 1), k == least.size() ? n : least.get(k), line);
	}

	public String toString() {
		return "ins(" + element + ",P:" + prev + ",N:" + next + ")";
	}
}

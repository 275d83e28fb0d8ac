/*
 * Keeps a page's lines in order, deleted ones invisible, between begin and end markers; sessions
 * read visible lines and text, while operations find lines by id and edit the list in place.
 */
package integration;

import java.util.ArrayList;
import java.util.List;

/**
 * A page: its lines, deleted ones included, between a begin and an end marker.
 */
public class WootPage {

	private String pageName;
	private List<WootElement> elements = new ArrayList<WootElement>();

	public WootPage(String pageName) {
		this.pageName = pageName;
		// The markers are always first and last, so an insert with no neighbour line anchors on
		// them.
		elements.add(new WootElement(new WootId(-1, -1), "[", 0));
		elements.add(new WootElement(new WootId(-2, -2), "]", 0));
	}

	public String getPageName() {
		return pageName;
	}

	public List<WootElement> getElements() {
		return elements;
	}

	/**
	 * @return the visible lines, markers left out
	 */
	public List<WootElement> getLines() {
		List<WootElement> lines = new ArrayList<WootElement>();
		for (WootElement e : elements.subList(1, elements.size() - 1)) {
			if (e.isVisible()) {
				lines.add(e);
			}
		}
		return lines;
	}

	/**
	 * A linear scan by id; -1 tells an operation that what it needs has not arrived.
	 */
	int indexOf(WootId id) {
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}

	public String toHumanString() {
		StringBuilder text = new StringBuilder();
		for (WootElement e : getLines()) {
			// Each line ends in a newline: an empty page gives "" and one line A gives "A\n".
			text.append(e.getContent()).append("\n");
		}
		return text.toString();
	}

	public String toStringInternal() {
		StringBuilder text = new StringBuilder();
		for (WootElement e : elements) {
			text.append(e);
		}
		return text.toString();
	}
}

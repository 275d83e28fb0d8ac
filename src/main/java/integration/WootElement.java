/*
 * Holds one line's id, text, degree and visibility; only visibility changes after it is made.
 */
package integration;

/**
 * One line of a page. A deleted line stays in the page, invisible.
 */
public class WootElement {

	private WootId id;
	private boolean visible = true;
	private String content;
	private int degree;

	public WootElement(WootId id, String content, int degree) {
		this.id = id;
		this.content = content;
		this.degree = degree;
	}

	public WootId getId() {
		return id;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getContent() {
		return content;
	}

	public int getDegree() {
		return degree;
	}

	public String toString() {
		return "(" + id + ", v:" + visible + ", c:" + content + " ,d:" + degree + ")";
	}
}

package integration;

import java.util.List;

/**
 * The operations of one save of a page, under an id of their own.
 */
public class Patch {

	private String pageName;
	private WootId patchId;
	private List<WootOp> elements;

	public Patch(String pageName, WootId patchId, List<WootOp> elements) {
		this.pageName = pageName;
		this.patchId = patchId;
		this.elements = elements;
	}

	public String getPageName() {
		return pageName;
	}

	public WootId getPatchId() {
		return patchId;
	}

	public List<WootOp> getElements() {
		return elements;
	}

	public String toString() {
		return "pagename:" + pageName + " ,patchId:" + patchId + " ,elements:" + elements + " ,mDelements:null";
	}
}

package editor;

import integration.WootElement;
import integration.WootId;
import integration.WootPage;

/**
 * The editor of one site: opens sessions on pages, and gives the ids of what they change.
 */
public class WootEditor {

	private Integer siteId;
	private ClockImplMock clock;

	public WootEditor(Integer siteId, ClockImplMock clock) {
		this.siteId = siteId;
		this.clock = clock;
	}

	public WootSession edit(WootPage page) {
		// never give an id that the page already holds
		for (WootElement e : page.getElements()) {
			if (e.getId().getSite() == siteId) {
				clock.skipPast(e.getId().getClock());
			}
		}
		return new WootSession(page, this);
	}

	WootId nextId() {
		return new WootId(siteId, clock.tick());
	}
}

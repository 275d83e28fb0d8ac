package integration;

/**
 * The unique id of a line of a page: the site that made it and that site's clock value.
 */
public class WootId implements Comparable<WootId> {

	private int site;
	private int clock;

	public WootId(int site, int clock) {
		this.site = site;
		this.clock = clock;
	}

	public int getSite() {
		return site;
	}

	public int getClock() {
		return clock;
	}

	public int compareTo(WootId other) {
		if (site != other.site) {
			return Integer.compare(site, other.site);
		}
		return Integer.compare(clock, other.clock);
	}

	public boolean equals(Object o) {
		return o instanceof WootId && compareTo((WootId) o) == 0;
	}

	public int hashCode() {
		return 31 * site + clock;
	}

	public String toString() {
		return "(id:" + site + "," + clock + ")";
	}
}

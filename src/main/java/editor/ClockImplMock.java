package editor;

/**
 * The editor's clock that the library ships: counts in memory from 0.
 */
public class ClockImplMock {

	private int value = 0;

	/**
	 * @return the next value
	 */
	public int tick() {
		return value++;
	}

	/**
	 * Moves the clock past a value already used.
	 */
	public void skipPast(int used) {
		value = Math.max(value, used + 1);
	}
}

/*
 * Checks that engines agree: operations delivered before what they anchor on wait, concurrent
 * inserts at one spot land in the same order on each engine, and a repeated patch changes nothing.
 */
package test;

import editor.ClockImplMock;
import editor.WootEditor;
import editor.WootSession;

import integration.Patch;
import integration.PoolImplMock;
import integration.WootCoreI;
import integration.WootEngine;
import integration.WootPage;
import integration.WootPageStoreMock;

import org.junit.Assert;
import org.junit.Test;

public class DeliveryTest {

	private Patch save(WootSession ws, String content) {
		ws.setContent(content);
		return ws.save();
	}

	@Test
	public void testWaitsInPool() throws Exception {
		WootSession ws = new WootEditor(new Integer(1), new ClockImplMock()).edit(new WootPage("tutu"));
		Patch create = save(ws, "A\n");
		// B is anchored after A's line, so this insert needs A in the page.
		Patch edit = save(ws, "A\nB\n");
		WootCoreI back = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		// Alone, the insert of B waits in the pool and the page stays empty.
		back.deliverPatch(edit);
		Assert.assertEquals("", back.getWootPage("tutu").toHumanString());
		// Integrating A lets the pooled insert of B run in the same loop.
		back.deliverPatch(create);
		Assert.assertEquals("A\nB\n", back.getWootPage("tutu").toHumanString());
	}

	@Test
	public void testConcurrentInsertsOrderedBySite() throws Exception {
		Patch p = save(new WootEditor(new Integer(0), new ClockImplMock()).edit(new WootPage("tutu")), "A\nC\n");
		WootCoreI back1 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		WootCoreI back2 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		back1.deliverPatch(p);
		back2.deliverPatch(p);
		Patch p1 = save(new WootEditor(new Integer(1), new ClockImplMock()).edit(back1.getWootPage("tutu")), "A\nY\nC\n");
		Patch p2 = save(new WootEditor(new Integer(2), new ClockImplMock()).edit(back2.getWootPage("tutu")), "A\nX\nC\n");
		back1.deliverPatch(p1);
		back1.deliverPatch(p2);
		back2.deliverPatch(p2);
		back2.deliverPatch(p1);
		// Y and X both get degree 3 between A (1) and C (2); at equal degree the smaller id, site
		// 1's (1,0) before site 2's (2,0), goes first, whatever the delivery order.
		Assert.assertEquals("A\nY\nX\nC\n", back1.getWootPage("tutu").toHumanString());
		// Compares the full sequences, invisible lines and degrees included.
		Assert.assertEquals(back1.getWootPage("tutu").toStringInternal(), back2.getWootPage("tutu").toStringInternal());
	}

	@Test
	public void testRepeatsChangeNothing() throws Exception {
		WootCoreI back = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		Patch p = save(new WootEditor(new Integer(1), new ClockImplMock()).edit(new WootPage("tutu")), "A\nB\n");
		back.deliverPatch(p);
		// The same patch id is already recorded, so deliverPatch returns at once.
		back.deliverPatch(p);
		Assert.assertEquals("A\nB\n", back.getWootPage("tutu").toHumanString());
	}
}

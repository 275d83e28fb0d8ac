/*
 * Checks that three engines converge when one deletion and two concurrent insertions reach them in
 * different orders. Site 0 creates lines A, B, C and the patch goes to all three engines. Site 1
 * deletes B from back1's copy, site 2 inserts X after A on back2, and site 3 inserts Y after B on
 * back3. Each engine then receives the patches it lacks, and all three must read A, X, Y, C.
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

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class FuncTest2 {

	@Before
	public void setUp() throws Exception {
	
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testTP2() throws Exception {
		
		WootCoreI back1 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		WootCoreI back2 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		WootCoreI back3 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		
		WootSession ws0 = new WootEditor(new Integer(0), new ClockImplMock()).edit(new WootPage("tutu"));
		ws0.setContent("A\nB\nC\n");
		Patch p = ws0.save();
		back1.deliverPatch(p);
		back2.deliverPatch(p);
		back3.deliverPatch(p);
		
		back1.getWootPage("tutu");
		back2.getWootPage("tutu");
		back3.getWootPage("tutu");
		Assert.assertEquals("A\nB\nC\n", back1.getWootPage("tutu").toHumanString());
		Assert.assertEquals("A\nB\nC\n", back2.getWootPage("tutu").toHumanString());
		Assert.assertEquals("A\nB\nC\n", back3.getWootPage("tutu").toHumanString());
		
		//////////////////////////////////////////////////
		////local
		WootSession ws1 = new WootEditor(new Integer(1), new ClockImplMock()).edit(back1.getWootPage("tutu"));
		// Dropping B from back1's copy is what pdel will carry.
		ws1.setContent("A\nC\n");
		
		
		Assert.assertEquals("A\nB\nC\n", back2.getWootPage("tutu").toHumanString());
		Patch pdel = ws1.save();
		// Saving ws1 does not touch back2, since the session was opened on back1's page.
		Assert.assertEquals("A\nB\nC\n", back2.getWootPage("tutu").toHumanString());
		
		back1.deliverPatch(pdel);
		Assert.assertEquals("A\nC\n", back1.getWootPage("tutu").toHumanString());
		Assert.assertEquals("A\nB\nC\n", back2.getWootPage("tutu").toHumanString());
		//////////////////////////////////////////////////
		//////////////////////////////////////////////////
		
		//////////////////////////////////////////////////
		////ajout distribué: L2 et L3 ajoutent une ligne en même position par rapport à "C"
		////on suppose que L2 reçoit L3 après
		WootSession ws2 = new WootEditor(new Integer(2), new ClockImplMock()).edit(back2.getWootPage("tutu"));
		// X goes between A and B on back2, which still holds B.
		ws2.setContent("A\nX\nB\nC\n");
		Patch pinsx = ws2.save();
		// Prints the patch for inspection; nothing asserts on it.
		System.out.println(pinsx);
		back2.deliverPatch(pinsx);
		Assert.assertEquals("A\nX\nB\nC\n", back2.getWootPage("tutu").toHumanString());
		Assert.assertEquals("A\nB\nC\n", back3.getWootPage("tutu").toHumanString());
		
		WootSession ws3 = new WootEditor(new Integer(3), new ClockImplMock()).edit(back3.getWootPage("tutu"));
		// Y is placed after B on back3, which has not seen the deletion.
		ws3.setContent("A\nB\nY\nC\n");
		Patch pinsy = ws3.save();
		back3.deliverPatch(pinsy);
		Assert.assertEquals("A\nB\nY\nC\n", back3.getWootPage("tutu").toHumanString());
		
		////////Test 1: pinsy arrive après pinsx
		back1.deliverPatch(pinsx);
		back1.deliverPatch(pinsy);
		// Y was placed after B, which back1 has already deleted, yet the expected text has Y
		// between X and C.
		Assert.assertEquals("A\nX\nY\nC\n", back1.getWootPage("tutu").toHumanString());
		
		////////Test 2: pinsy arrive après pinsx
		back2.deliverPatch(pdel);
		// back2 already holds X, so here it gets the deletion first and then Y.
		back2.deliverPatch(pinsy);
		Assert.assertEquals("A\nX\nY\nC\n", back2.getWootPage("tutu").toHumanString());
		 
		////////Test 3: pinsx arrive après pinsy
		back3.deliverPatch(pdel);
		// back3 already holds Y and gets X last, the reverse of back1's order, and must still
		// match.
		back3.deliverPatch(pinsx);
		Assert.assertEquals("A\nX\nY\nC\n", back3.getWootPage("tutu").toHumanString());
		
		
		
		return;
	}
	

	
	
	
	
	

}

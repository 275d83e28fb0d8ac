/*
 * Functional tests drive a WootEditor session to turn page text into a Patch, deliver that patch
 * to a WootEngine, and check the page's human text and its internal element sequence. setUp gives
 * each test a fresh engine and an editor with site id 1. testCreateAndEdit and testConcEdit first
 * run testCreate on the same fixture, so page "tutu" already exists in back and the editor's ids
 * have advanced. testConcEdit copies back into two further engines with antiEntropy, saves edits
 * from two sites, and checks that both delivery orders give the same text.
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

public class FuncTest {

	/**
	 * Engine that receives patches; setUp rebuilds it before every test, so no page survives
	 * between tests.
	 */
	WootCoreI back;
	WootEditor front;
	

	@Before
	public void setUp() throws Exception {
		back = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		// Site id 1 shows up as the first part of every generated id, e.g. patchId (id:1,1).
		front = new WootEditor(new Integer(1), new ClockImplMock());
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testCreate() throws Exception {
		
		WootSession ws = front.edit(new WootPage("tutu"));
		ws.setContent("tutu\n");

		Patch p = ws.save();
		// The single line becomes one insert placed between P (id:-1,-1) and N (id:-2,-2), the
		// boundary elements that toStringInternal prints as [ and ].
		Assert.assertEquals("pagename:tutu ,patchId:(id:1,1) ,elements:[ins(((id:1,0), v:true, c:tutu ,d:1),P:(id:-1,-1),N:(id:-2,-2))] ,mDelements:null", p.toString());
		back.deliverPatch(p);
		Assert.assertEquals("tutu\n", back.getWootPage("tutu").toHumanString());
		// Internally the page keeps both boundary elements with d:0 around the inserted line.
		Assert.assertEquals("((id:-1,-1), v:true, c:[ ,d:0)"
				+ "((id:1,0), v:true, c:tutu ,d:1)((id:-2,-2), v:true, c:] ,d:0)", back.getWootPage("tutu").toStringInternal());
		return;
	}
	@Test
	public void testCreateMultiLine() throws Exception {
		
		WootSession ws = front.edit(new WootPage("tutu"));
		ws.setContent("A\nB\nC\n");

		Patch p = ws.save();
		// Each line is its own element with counters 0, 1, 2, and each is placed after the
		// previous line and before the end marker; the patch counter then reads 3.
		Assert.assertEquals("pagename:tutu ,patchId:(id:1,3) ,elements:[ins(((id:1,0), v:true, c:A ,d:1),P:(id:-1,-1),N:(id:-2,-2)), ins(((id:1,1), v:true, c:B ,d:2),P:(id:1,0),N:(id:-2,-2)), "
				+ "ins(((id:1,2), v:true, c:C ,d:3),P:(id:1,1),N:(id:-2,-2))] ,mDelements:null", 
				p.toString());
		back.deliverPatch(p);
		Assert.assertEquals("A\nB\nC\n", back.getWootPage("tutu").toHumanString());
		return;
	}
	
	@Test
	public void testCreateAndEdit() throws Exception {
		// Reusing testCreate leaves front's clock advanced, which is why the ids below start above
		// 1.
		this.testCreate();
		
		WootSession ws = front.edit(back.getWootPage("tutu"));
		ws.setContent("titi\n");
		Patch p = ws.save();
		// Replacing the only line gives a delete of (id:1,0) and a new insert (id:1,3) between the
		// same boundaries.
		Assert.assertEquals("pagename:tutu ,patchId:(id:1,4) ,elements:[del((id:1,0)), ins(((id:1,3), v:true, c:titi ,d:1),P:(id:-1,-1),N:(id:-2,-2))] ,mDelements:null", p.toString());
		back.deliverPatch(p);
		Assert.assertEquals("titi\n", back.getWootPage("tutu").toHumanString());
		// The deleted element stays in the sequence with v:false; only visible elements reach
		// toHumanString.
		Assert.assertEquals("((id:-1,-1), v:true, c:[ ,d:0)"
				+ "((id:1,0), v:false, c:tutu ,d:1)((id:1,3), v:true, c:titi ,d:1)((id:-2,-2), v:true, c:] ,d:0)", back.getWootPage("tutu").toStringInternal());
		return;
	}
	
	
	@Test
	public void testConcEdit() throws Exception {
		this.testCreate();// the result is in <back>

		//////////sans conflit//////
		WootEditor we1 = new WootEditor(new Integer(1), new ClockImplMock());
		WootEngine back1 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		// back1 starts empty and takes a copy of back's page, so the patches below can be applied
		// to it.
		back1.antiEntropy(back);
		
		// Both sessions edit back's page, so both patches build on the same state.
		WootSession ws1 = we1.edit(back.getWootPage("tutu"));
		ws1.setContent(ws1.getOldContent()+ "X\n");
		Patch p1 = ws1.save();
		
		
		// Site 2 keeps this editor's ids apart from we1's, even though both clocks are fresh
		// mocks.
		WootEditor we2 = new WootEditor(new Integer(2), new ClockImplMock());
		WootEngine back2 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		back2.antiEntropy(back);
		
		WootSession ws2 = we2.edit(back.getWootPage("tutu"));
		ws2.setContent(ws2.getOldContent()+ "Y\n");
		Patch p2 = ws2.save();
		// Saving alone leaves back unchanged; a page changes only through deliverPatch.
		Assert.assertEquals("tutu\n", back.getWootPage("tutu").toHumanString());
		
		back1.deliverPatch(p1);
		back1.deliverPatch(p2);
		// back1 gets p1 then p2, back2 gets them in the reverse order below, and both must end
		// with X before Y.
		Assert.assertEquals("tutu\nX\nY\n", back1.getWootPage("tutu").toHumanString());
		
		back2.deliverPatch(p2);
		back2.deliverPatch(p1);
		Assert.assertEquals("tutu\nX\nY\n", back2.getWootPage("tutu").toHumanString());
		return;
	}

}

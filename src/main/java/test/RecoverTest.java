/*
 * Checks that antiEntropy brings a fresh engine up to date with another. After one delivered
 * patch, the copy must list the page and match back's human text and internal form. The same
 * session is then edited and saved again, and a second antiEntropy into the already filled copy
 * must carry over the new line.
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

public class RecoverTest {

	WootCoreI back;
	WootEditor front;
	

	@Before
	public void setUp() throws Exception {
		back = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		front = new WootEditor(new Integer(1), new ClockImplMock());
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testRecover1() throws Exception {
		
		WootSession ws = front.edit(new WootPage("tutu"));
		ws.setContent("tutu\n");//D1

		Patch p = ws.save();
		Assert.assertEquals("pagename:tutu ,patchId:(id:1,1) ,elements:[ins(((id:1,0), v:true, c:tutu ,d:1),P:(id:-1,-1),N:(id:-2,-2))] ,mDelements:null", p.toString());
		back.deliverPatch(p);
		Assert.assertEquals("tutu\n", back.getWootPage("tutu").toHumanString());
		Assert.assertEquals("((id:-1,-1), v:true, c:[ ,d:0)"
				+ "((id:1,0), v:true, c:tutu ,d:1)((id:-2,-2), v:true, c:] ,d:0)", back.getWootPage("tutu").toStringInternal());
		
		WootEngine back2 = new WootEngine(new WootPageStoreMock(), new PoolImplMock());
		back2.antiEntropy(back);
		// back2 had no pages before antiEntropy, so "tutu" can only have come from back.
		String[] pages = back2.listPages();
		Assert.assertEquals("tutu", pages[0]);
		Assert.assertEquals("tutu\n", back2.getWootPage("tutu").toHumanString());
		// Comparing the internal form checks that the copy keeps element ids and flags, not just
		// the text.
		Assert.assertEquals("((id:-1,-1), v:true, c:[ ,d:0)"
				+ "((id:1,0), v:true, c:tutu ,d:1)((id:-2,-2), v:true, c:] ,d:0)", back2.getWootPage("tutu").toStringInternal());
		
		
		//L2
		ws.setContent(ws.getContent()+ "X\n");//D2
		// ws was saved before, so this save builds on the content already in back.
		Patch ps = ws.save();
		back.deliverPatch(ps);
		
		Assert.assertEquals("tutu\nX\n", back.getWootPage("tutu").toHumanString());
		// back2 already holds the first line; the expected text shows it once, followed by X.
		back2.antiEntropy(back);
		Assert.assertEquals("tutu\nX\n", back2.getWootPage("tutu").toHumanString());
		
		
		
		
		
		return;
	}
	
	
	
	
	
	
	
	

}

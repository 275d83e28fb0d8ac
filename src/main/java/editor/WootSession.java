package editor;

import integration.Patch;
import integration.WootDel;
import integration.WootElement;
import integration.WootIns;
import integration.WootOp;
import integration.WootPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An edit of a page: save() turns the content set into a patch against the lines that the session started from.
 */
public class WootSession {

	private WootPage page;
	private WootEditor editor;
	private List<WootElement> base;
	private String oldContent;
	private String content;

	WootSession(WootPage page, WootEditor editor) {
		// the session edits its own copy: a page changes only by the patches delivered to it
		this.page = new WootPage(page.getPageName());
		this.page.getElements().clear();
		for (WootElement e : page.getElements()) {
			WootElement copy = new WootElement(e.getId(), e.getContent(), e.getDegree());
			copy.setVisible(e.isVisible());
			this.page.getElements().add(copy);
		}
		this.editor = editor;
		rebase();
		content = oldContent;
	}

	private void rebase() {
		base = page.getLines();
		oldContent = page.toHumanString();
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getOldContent() {
		return oldContent;
	}

	/**
	 * Diffs the base against the content, keeping the longest common run of lines, runs the patch on the session's page
	 * and makes the page's lines the new base.
	 */
	public Patch save() {
		List<String> lines = new ArrayList<String>(Arrays.asList(content.split("\n", -1)));
		if (lines.get(lines.size() - 1).isEmpty()) {
			lines.remove(lines.size() - 1);
		}
		int n = base.size();
		int m = lines.size();
		int[][] common = new int[n + 1][m + 1];
		for (int i = n - 1; i >= 0; i--) {
			for (int j = m - 1; j >= 0; j--) {
				common[i][j] = same(i, lines.get(j)) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
			}
		}
		List<WootOp> ops = new ArrayList<WootOp>();
		WootElement prev = page.getElements().get(0);
		WootElement end = page.getElements().get(page.getElements().size() - 1);
		int i = 0;
		int j = 0;
		while (i < n || j < m) {
			if (i < n && j < m && same(i, lines.get(j))) {
				prev = base.get(i++);
				j++;
			} else if (i < n && (j == m || common[i + 1][j] >= common[i][j + 1])) {
				// in a changed block the deletes come first; each takes a clock value
				editor.nextId();
				ops.add(new WootDel(base.get(i++).getId()));
			} else {
				WootElement next = i < n ? base.get(i) : end;
				WootElement line = new WootElement(editor.nextId(), lines.get(j++), Math.max(prev.getDegree(), next.getDegree()) + 1);
				ops.add(new WootIns(line, prev.getId(), next.getId()));
				prev = line;
			}
		}
		for (WootOp op : ops) {
			op.integrate(page);
		}
		rebase();
		return new Patch(page.getPageName(), editor.nextId(), ops);
	}

	private boolean same(int i, String line) {
		return base.get(i).getContent().equals(line);
	}
}

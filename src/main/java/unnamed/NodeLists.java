/*
 * Immutable holder pairing an object with two lists, downList and upList, stored exactly as
 * passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NodeLists {
	public final List downList;
	public final List upList;
	public final Object visitUp;

	public NodeLists(Object visitUp, ArrayList downList, ArrayList upList) {
		this.downList = downList;
		this.upList = upList;
		this.visitUp = visitUp;
	}
}

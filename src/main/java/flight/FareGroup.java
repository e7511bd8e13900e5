/*
 * A plain holder that groups a list of fares under a title and a note.
 */
package flight;

import java.util.List;

public class FareGroup {
	public String title;
	public String note;
	public List<Fare> fares;
}

/*
 * Moves the owner's list view selection to the stored position each time it runs.
 */
package app.adapter;

class SelectPositionRunnable implements Runnable {
	final ResultAdapter owner;
	private final int position;

	SelectPositionRunnable(ResultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void run() {
		owner.listView.setSelection(position);
	}
}

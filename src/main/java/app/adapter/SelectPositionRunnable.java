package app.adapter;

class SelectPositionRunnable implements Runnable {
	final FlightResultsView owner;
	private final int position;

	SelectPositionRunnable(FlightResultsView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void run() {
		// Scrolls the list so the given position is selected.
		owner.listView.setSelection(position);
	}
}

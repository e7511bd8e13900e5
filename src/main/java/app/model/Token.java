/*
 * Bean with two mutable strings that start null unless the two-argument constructor sets them; the
 * no-argument constructor and the setters allow filling it in steps.
 */
package app.model;

import java.io.Serializable;

/**
 * A value with a label, passed as the Serializable extra "EXPRESSAGEDATA" between TicketExpress
 * and TicketBooking: the value is the invoice title, the label the delivery address.
 */
public class Token implements Serializable {
	/**
	 * Fixed, so serialized instances still deserialize after recompiling as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String value;
	private String label;

	public Token() {
	}

	public Token(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}

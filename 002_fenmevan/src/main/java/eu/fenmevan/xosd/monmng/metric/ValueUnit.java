package eu.fenmevan.xosd.monmng.metric;

import java.io.Serializable;

/**
 * The unit a metric's value is given in, by name (for example "MB" or "%"). The metrics of
 * eu.fenmevan.xosd.monmng.data only carry it along.
 */
public class ValueUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unit;

	/**
	 * The name is kept as given; null or an empty name is not checked.
	 */
	public ValueUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}
}

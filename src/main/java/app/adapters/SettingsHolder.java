/*
 * Wraps one n9.k_2 value in a final field.
 */
package app.adapters;

public final class SettingsHolder {
	public final n9.k_2 config;

	public SettingsHolder(n9.k_2 config) {
		this.config = config;
	}

}

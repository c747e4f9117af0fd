package cern.fesa.tools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import research.ch.cern.unicos.userreport.UserReportGenerator;

/**
 * Settings of the design tools, filled by the host program.
 */
public class Config {

	/** Element name to the name of the child whose text names the element in paths. */
	public Map NamedElements = new HashMap();

	/** Elements left out of documentation pages. */
	public Set IgnoredElements = new HashSet();

	/** Elements edited in several lines. */
	public Set ExtendedTextElements = new HashSet();

	/** Whether enumerated elements may take values outside their enumeration. */
	public boolean Unlocked = false;

	/**
	 * Matches exact names only; no pattern matching.
	 */
	public boolean isIgnoredElement(String name) {
		return IgnoredElements.contains(name);
	}

	public boolean isExtendedTextElement(String name) {
		return ExtendedTextElements.contains(name);
	}

	/**
	 * False unless the host sets Unlocked.
	 */
	public boolean isUnlocked() {
		return Unlocked;
	}

	/**
	 * Returns the shared report generator each time, not a per-configuration one.
	 */
	public UserReportGenerator getUserReport() {
		return UserReportGenerator.getInstance();
	}
}

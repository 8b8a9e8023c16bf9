/*
 * Mutable bean at the top of a three-level tree: a Make holds ModelGroup objects, each holding
 * AggregatedModel objects, alongside an id, name, top-make flag and logo URL.
 */
package ch.cybeno.common.cf.models;

public class Make {

	private int makeId;
	
	private String displayName;
	
	private boolean isTopMake;
	
	private String logoUrl;
	
	private ModelGroup[] modelGroups;

	public int getMakeId() {
		return makeId;
	}

	public void setMakeId(int makeId) {
		this.makeId = makeId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public ModelGroup[] getModelGroups() {
		return modelGroups;
	}

	/**
	 * Stores the given array reference itself, not a copy, and accepts null.
	 */
	public void setModelGroups(ModelGroup[] modelGroups) {
		this.modelGroups = modelGroups;
	}

	public boolean isTopMake() {
		return isTopMake;
	}

	public void setTopMake(boolean topMake) {
		isTopMake = topMake;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	
	
}

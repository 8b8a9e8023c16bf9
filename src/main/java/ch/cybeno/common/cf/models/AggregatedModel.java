/*
 * Plain mutable holder for an integer id and a display name, used as the innermost level under
 * ModelGroup's array.
 */
package ch.cybeno.common.cf.models;

public class AggregatedModel {

	private int aggregatedModelId;

	private String displayName;

	public int getAggregatedModelId() {
		return aggregatedModelId;
	}

	public void setAggregatedModelId(int aggregatedModelId) {
		this.aggregatedModelId = aggregatedModelId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}

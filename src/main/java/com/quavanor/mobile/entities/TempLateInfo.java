/*
 * Serializable template data: poster content, a template H5 URL, an int template type and an
 * estate detail H5 URL. Only getEstateDetailUrlH5 turns null into an empty string; the other
 * string getters return null when unset.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class TempLateInfo  implements Serializable {
	private String posterContent;
	private String templateH5Url;
	/**
	 * An int type code; it reads 0 until set.
	 */
	private int templateType;
	private String estateDetailUrlH5;

	public String getPosterContent() {
		return posterContent;
	}

	public void setPosterContent(String posterContent) {
		this.posterContent = posterContent;
	}

	public String getTemplateH5Url() {
		return templateH5Url;
	}

	public void setTemplateH5Url(String templateH5Url) {
		this.templateH5Url = templateH5Url;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getEstateDetailUrlH5() {
		return estateDetailUrlH5 == null ? "" : estateDetailUrlH5;
	}

	public void setEstateDetailUrlH5(String estateDetailUrlH5) {
		this.estateDetailUrlH5 = estateDetailUrlH5;
	}
}

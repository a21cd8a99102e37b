package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 资产卡片表单选项
 * */
public class AssetFormOpt extends BaseEntity {
	/**
	 * All option fields are strings with no defaults. Each getter returns null until its setter
	 * has been called.
	 */
	private String keyId;
	private String fromTypeId;
	/**
	 * optionSort is text, so sorting on it directly puts "10" before "2". Parse it before ordering
	 * options.
	 */
	private String optionSort;
	/**
	 * optionValue and optionTitle are separate fields. Nothing here keeps them consistent.
	 */
	private String optionValue;
	private String optionTitle;

	/**
	 * @return the keyId
	 */
	public String getKeyId() {
		return keyId;
	}

	/**
	 * @param keyId
	 *            the keyId to set
	 */
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	/**
	 * @return the fromTypeId
	 */
	public String getFromTypeId() {
		return fromTypeId;
	}

	/**
	 * @param fromTypeId
	 *            the fromTypeId to set
	 */
	public void setFromTypeId(String fromTypeId) {
		this.fromTypeId = fromTypeId;
	}

	/**
	 * @return the optionSort
	 */
	public String getOptionSort() {
		return optionSort;
	}

	/**
	 * @param optionSort
	 *            the optionSort to set
	 */
	public void setOptionSort(String optionSort) {
		this.optionSort = optionSort;
	}

	/**
	 * @return the optionValue
	 */
	public String getOptionValue() {
		return optionValue;
	}

	/**
	 * @param optionValue
	 *            the optionValue to set
	 */
	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	/**
	 * @return the optionTitle
	 */
	public String getOptionTitle() {
		return optionTitle;
	}

	/**
	 * @param optionTitle
	 *            the optionTitle to set
	 */
	public void setOptionTitle(String optionTitle) {
		this.optionTitle = optionTitle;
	}

}

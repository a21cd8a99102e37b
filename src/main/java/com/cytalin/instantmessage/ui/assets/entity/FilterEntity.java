package com.cytalin.instantmessage.ui.assets.entity;

/**
 * A filter choice: key is the label shown, value the code sent.
 */
public class FilterEntity extends AssetTypeList {
}

/*
 * Holds a card-count summary as plain string fields, one per status bucket, and is carried as the
 * result of CardCountResponse. No field is computed or checked here: each getter returns what its
 * setter last stored, or null if it was never set.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * Extends BaseEntity, so any fields shared with other entities come from there rather than from
 * this class.
 */
public class CardCountEntity extends BaseEntity {
	
	/**
	 * Every count here is a String rather than a number, so callers must parse it before adding or
	 * comparing, and must handle null for a bucket the payload left out.
	 */
	private String hang;
	private String total;//总计
	private String nocomplet;//未完成
	private String delayComplet;
	private String ndComplet;
	private String doing;//执行中
	private String soonExpire;//即将逾期
	private String wait;//暂备
	private String noreport;//未提交进度报告
	private String delayNoComplet;// 卡片已经结束，未提交延期
	private String complet;//已完结


	public String getHang() {
		return hang;
	}
	public void setHang(String hang) {
		this.hang = hang;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getNocomplet() {
		return nocomplet;
	}
	public void setNocomplet(String nocomplet) {
		this.nocomplet = nocomplet;
	}
	public String getDelayComplet() {
		return delayComplet;
	}
	public void setDelayComplet(String delayComplet) {
		this.delayComplet = delayComplet;
	}
	public String getNdComplet() {
		return ndComplet;
	}
	public void setNdComplet(String ndComplet) {
		this.ndComplet = ndComplet;
	}
	public String getDoing() {
		return doing;
	}
	public void setDoing(String doing) {
		this.doing = doing;
	}
	public String getSoonExpire() {
		return soonExpire;
	}
	public void setSoonExpire(String soonExpire) {
		this.soonExpire = soonExpire;
	}
	public String getWait() {
		return wait;
	}
	public void setWait(String wait) {
		this.wait = wait;
	}
	public String getNoreport() {
		return noreport;
	}
	public void setNoreport(String noreport) {
		this.noreport = noreport;
	}
	public String getDelayNoComplet() {
		return delayNoComplet;
	}
	public void setDelayNoComplet(String delayNoComplet) {
		this.delayNoComplet = delayNoComplet;
	}
	public String getComplet() {
		return complet;
	}
	public void setComplet(String complet) {
		this.complet = complet;
	}

}

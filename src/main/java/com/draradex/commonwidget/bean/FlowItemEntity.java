/*
 * Mutable holder for one flow item: an int type, a RealTimeFlowView.FlowStatus, a label, a display
 * string valueStr, a numeric value, and two optional Integer fields, imgRes and pathColorRes. Both
 * shorter constructors chain to the full one, so every field is assigned in one place.
 */
package com.draradex.commonwidget.bean;

import com.draradex.commonwidget.widget.RealTimeFlowView;

public class FlowItemEntity {

  private int type;
  private RealTimeFlowView.FlowStatus flowStatus;
  private String label;
  private String valueStr;
  private double value;
  /**
   * Boxed so that null can mean unset; both shorter constructors leave this and pathColorRes null.
   */
  private Integer imgRes;
  private Integer pathColorRes;

  public FlowItemEntity(int type, RealTimeFlowView.FlowStatus flowStatus) {
    // Label and valueStr start as empty strings and value as 0. imgRes and pathColorRes are null,
    // so unboxing getImgRes or getPathColorRes into an int would throw NullPointerException.
    this(type,flowStatus,"","",0,null,null);
  }

  public FlowItemEntity(int type, RealTimeFlowView.FlowStatus flowStatus, String label,
      String valueStr, double value) {
    this(type, flowStatus, label, valueStr, value, null, null);
  }

  public FlowItemEntity(int type, RealTimeFlowView.FlowStatus flowStatus, String label,
      String valueStr, double value, Integer imgRes, Integer pathColorRes) {
    this.type = type;
    this.flowStatus = flowStatus;
    this.label = label;
    this.valueStr = valueStr;
    this.value = value;
    this.imgRes = imgRes;
    this.pathColorRes = pathColorRes;
  }

  public RealTimeFlowView.FlowStatus getFlowStatus() {
    return flowStatus;
  }

  public Integer getImgRes() {
    return imgRes;
  }

  public String getLabel() {
    return label;
  }

  public Integer getPathColorRes() {
    return pathColorRes;
  }

  public int getType() {
    return type;
  }

  public double getValue() {
    return value;
  }

  public String getValueStr() {
    return valueStr;
  }

  public void setFlowStatus(RealTimeFlowView.FlowStatus flowStatus) {
    this.flowStatus = flowStatus;
  }

  public void setImgRes(Integer imgRes) {
    this.imgRes = imgRes;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setPathColorRes(Integer pathColorRes) {
    this.pathColorRes = pathColorRes;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setValue(double value) {
    this.value = value;
  }

  public void setValueStr(String valueStr) {
    this.valueStr = valueStr;
  }
}

package cn.sollator.com.kit.bean;

/**
 * Details of a match incident (IncidentEventData.data).
 */
public class IncidentItemData {
}

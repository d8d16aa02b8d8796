package cn.sollator.com.kit.bean;

/**
 * A player of a line-up, drawn by the formation view.
 */
public class FormationLineup {
}

package cn.wildfirechat;

// The chat kit's name for the app's UIUtils: one class serves both names, all helpers are inherited.
public class UIUtils extends cn.sollator.com.kit.third.utils.UIUtils {
}

package cn.sollator.com.app.sendgift.bean;

/**
 * A task was completed (socket task.complete); posted as an event.
 */
public class TaskCompleteData {
}

/*
 * Immutable holder for nine values describing a task: mostly strings, plus a TaskPolicy and an
 * integer version. All are assigned once by the constructor and read directly through public final
 * fields.
 */
package app.work.task;

import app.work.policy.TaskPolicy;

public final class TaskConfig {
    public final String name;
    public final String appId;
    public final String channel;
    public final String token;
    public final TaskPolicy policy;
    public final String region;
    public final String locale;
    public final String endpoint;
    public final int version;

    /**
     * No argument is checked, so null strings or a null policy are stored exactly as given.
     */
    public TaskConfig(String name, String appId, String channel, String token, TaskPolicy policy,
                      String region, String locale, String endpoint, int version) {
        this.name = name;
        this.appId = appId;
        this.channel = channel;
        this.token = token;
        this.policy = policy;
        this.region = region;
        this.locale = locale;
        this.endpoint = endpoint;
        this.version = version;
    }
}

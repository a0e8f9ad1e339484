/*
 * Builds a TaskRecord from a JSONObject with the help of a ParseContext, letting JSONException
 * propagate to the caller.
 */
package app.work.task;

import app.work.parse.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface TaskParser {
    TaskRecord parse(ParseContext ctor, JSONObject obj) throws JSONException;
}

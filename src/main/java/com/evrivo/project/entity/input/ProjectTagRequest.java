/*
 * Public fields pairing a project id with a tag id; unset values are 0.
 */
package com.evrivo.project.entity.input;

public class ProjectTagRequest {

    public long projectId;

    public long tagId;

}

package com.velderio.model.group;

import com.velderio.model.Comment;

/**
 * A comment on a group topic.
 */
public class GroupTopicComment extends Comment {
}

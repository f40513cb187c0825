package com.velderio.model.child;

import com.velderio.model.Comment;

/**
 * A comment on a child topic.
 */
public class ChildComment extends Comment {
}

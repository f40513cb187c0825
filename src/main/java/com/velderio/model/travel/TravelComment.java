package com.velderio.model.travel;

import com.velderio.model.Comment;

/**
 * A comment on a travel topic.
 */
public class TravelComment extends Comment {
}

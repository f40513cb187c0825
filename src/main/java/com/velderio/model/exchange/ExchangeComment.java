package com.velderio.model.exchange;

import com.velderio.model.Comment;

/**
 * A comment (offer) on an exchange topic.
 */
public class ExchangeComment extends Comment {
}

package com.velderio.model.valueobject;

import com.velderio.model.exchange.ExchangeTopic;

/**
 * An exchange topic in my exchange history; it has no fields of its own.
 */
public class ExchangeHisVo extends ExchangeTopic {
}

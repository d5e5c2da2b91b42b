/*
 * Read-only holder of a from-currency, a to-currency and a BigDecimal rate; nothing here assigns
 * them, so new instances return null.
 */
package com.seldarix.framework.money;

import java.math.BigDecimal;
import java.util.Currency;

public class ConvertionRate {
	private Currency fromCurrency;
	private Currency toCurrency;
	private BigDecimal rate;

	public Currency getFromCurrency() {
		return fromCurrency;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public Currency getToCurrency() {
		return toCurrency;
	}
}

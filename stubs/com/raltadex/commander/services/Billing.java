package com.raltadex.commander.services;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Google Play billing, which can't be had here. It answers every purchase unpaid;
 * only a test's own call to answerPaid makes it answer paid. Restore reports what it answered
 * paid.
 */
public class Billing {
    private boolean paid = false;
    private final List<String> owned = new ArrayList<String>();

    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    public void purchase(String sku, Consumer<Boolean> onAnswer) {
        System.out.println("Billing: purchase " + sku + (paid ? " paid" : " unpaid"));
        if (paid) {
            owned.add(sku);
        }
        onAnswer.accept(paid);
    }

    public void restore(Consumer<List<String>> onOwned) {
        System.out.println("Billing: restore " + owned);
        onOwned.accept(new ArrayList<String>(owned));
    }
}

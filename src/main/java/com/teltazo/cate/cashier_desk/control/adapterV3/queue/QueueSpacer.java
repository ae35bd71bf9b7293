/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.queue;

class QueueSpacer {
}

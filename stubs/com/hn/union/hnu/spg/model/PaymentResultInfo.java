// Stand-in for the HN union SDK (a billing service, not rebuilt here): a paid order. The stand-in
// pays nothing, so it never makes one.
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {
}

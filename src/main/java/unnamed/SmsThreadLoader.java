/*
 * Serves Flutter requests for the messages of one conversation thread. Kind 0 checks read
 * permissions, then either replies null or starts a thread running ThreadQueryTask. Kind 1 queries
 * the SMS and then the MMS rows for threadId, turns each row into a map, merges both lists by date
 * and returns at most limit entries. MMS maps also carry a sender name, a body built from text
 * parts or the subject, and the remaining attachments.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.renlebex.android.MainActivity;

public final class SmsThreadLoader implements Invocable {
  public final int kind;
  /**
   * An EventChannelHelper for kind 0, or a ContextHolder for kind 1.
   */
  public final Object owner;
  /**
   * A ChannelReply for kind 0, or the MethodCall holding the arguments for kind 1.
   */
  public final Object callback;
  public final long threadId;
  /** Kind 0: the Dart call, handed on to the query (its limit). */
  public MethodCall call = new MethodCall("thread", null);

  public SmsThreadLoader(EventChannelHelper owner, ChannelReply callback, long threadId) {
    kind = 0;
    this.owner = owner;
    this.callback = callback;
    this.threadId = threadId;
  }

  public SmsThreadLoader(ContextHolder owner, long threadId, MethodCall callback) {
    kind = 1;
    this.owner = owner;
    this.threadId = threadId;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        EventChannelHelper checker = (EventChannelHelper) owner;
        ChannelReply result = (ChannelReply) this.callback;
        // Without the read permissions, the reply is null rather than an error, and no thread
        // starts.
        if (!checker.isGranted(EventChannelHelper.READ_PERMISSIONS)) {
          result.success(null);
        } else {
          // The query runs on a new plain thread, so invoke returns Unit without waiting for the
          // reply.
          Thread thread =
              new Thread(new ThreadQueryTask(checker, threadId, result, 0, call));
          thread.start();
        }
        return Unit.INSTANCE;

      default:
        ContextHolder smsContext = (ContextHolder) owner;
        MethodCall arguments = (MethodCall) this.callback;

        LinkedHashSet permissionSet = Notifier.ITEMS;

        MainActivity activity = (MainActivity) smsContext.activity;
        // A missing "limit" argument means 500. The limit caps the SMS list, the MMS list and the
        // merged result. A limit of 0 gives an empty result, and a negative one makes the final
        // take throw IllegalArgumentException.
        Number number = (Number) arguments.argument("limit");

        int limit;
        if (number == null) {
          limit = 500;
        } else {
          limit = number.intValue();
        }

        ArrayList messageList = new ArrayList();

        ContentResolver resolver = activity.getContentResolver();

        Uri smsUri = Telephony.Sms.CONTENT_URI;
        String[] projection = new String[]{
          "",
          "address",
          "body",
          "date",
          "type",
          "read",
          "status"
        };
        // Rows are restricted to this thread and come newest first, so the loop keeps the newest
        // limit rows.
        String selection = "thread_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(threadId)};
        String sortOrder = "date DESC";

        // Query SMS messages in the thread
        Cursor smsCursor = resolver.query(
            smsUri,
            projection,
            selection,
            selectionArgs,
            sortOrder
                                         );

        if (smsCursor != null) {
          try {
            // The size check stops reading once limit messages are collected; e.g. limit 500 on a
            // thread of 2,000 SMS keeps 500.
            while (smsCursor.moveToNext() && messageList.size() < limit) {

              // Columns are read by position, in projection order.
              long smsId = smsCursor.getLong(0);
              Pair idPair = new Pair("", smsId);

              String address = smsCursor.getString(1);
              // A null address or body becomes an empty string, so these map values are never
              // null.
              if (address == null) {
                address = "";
              }
              Pair addressPair = new Pair("address", address);

              String body = smsCursor.getString(2);
              if (body == null) {
                body = "";
              }
              Pair bodyPair = new Pair("body", body);

              long date = smsCursor.getLong(3);
              Pair datePair = new Pair("date", date);

              int smsType = smsCursor.getInt(4);

              // 1=received, 3=draft, 4 and 6=sending, 5=failed, anything else=sent
              String type;
              if (smsType != Telephony.Sms.MESSAGE_TYPE_INBOX) {
                if (smsType != Telephony.Sms.MESSAGE_TYPE_DRAFT) {
                  if (smsType != Telephony.Sms.MESSAGE_TYPE_OUTBOX) {
                    if (smsType == Telephony.Sms.MESSAGE_TYPE_FAILED) {
                      type = "failed";
                    } else if (smsType != Telephony.Sms.MESSAGE_TYPE_QUEUED) {
                      type = "sent";
                    } else {
                      type = "sending";
                    }
                  } else {
                    type = "sending";
                  }
                } else {
                  type = "draft";
                }
              } else {
                type = "received";
              }
              Pair statusPair = new Pair("status", type);

              // Any non-zero value in the read column counts as read.
              boolean isRead = smsCursor.getInt(5) != 0;
              Pair readPair = new Pair("read", isRead);

              int deliveryStatus = smsCursor.getInt(6);

              String delivery;

              // Delivery status values other than complete, pending and failed map to null.
              if (deliveryStatus != Telephony.Sms.STATUS_COMPLETE) {
                if (deliveryStatus != Telephony.Sms.STATUS_PENDING) {
                  if (deliveryStatus != Telephony.Sms.STATUS_FAILED) {
                    delivery = null;
                  } else {
                    delivery = "failed";
                  }
                } else {
                  delivery = "pending";
                }
              } else {
                delivery = "delivered";
              }
              Pair deliveryPair = new Pair("delivery", delivery);

              // Each SMS becomes a map with keys in this order. MMS maps add the keys mms,
              // senderName and parts.
              Map smsMessage = MapsKt.mapOf(new Pair[]{
                  idPair,
                  addressPair,
                  bodyPair,
                  datePair,
                  statusPair,
                  readPair,
                  deliveryPair
              });
              messageList.add(smsMessage);
            }

          } catch (Throwable e) {
            CloseableKt.closeFinally(smsCursor, e);
            throw e;
          }
          smsCursor.close();
        }

        ArrayList mmsList = new ArrayList();

        List phoneNumbers;
        // Collects the phone numbers of the active subscriptions; they are used only to find the
        // sender of inbox MMS.
        try {
          SubscriptionManager subscriptionManager = activity.getSystemService(SubscriptionManager.class);

          List subscriptions;
          if (subscriptionManager != null) {
            subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
          } else {
            subscriptions = null;
          }

          if (subscriptions == null) {
            subscriptions = Collections.emptyList();
          }

          ArrayList arrayList = new ArrayList();
          for (Object item : subscriptions) {
            SubscriptionInfo subscription = (SubscriptionInfo) item;

            String phoneNumber2;
            // From API 33 (TIRAMISU), the number comes from SubscriptionManager.getPhoneNumber;
            // older versions read it from SubscriptionInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              phoneNumber2 = subscriptionManager.getPhoneNumber(subscription.getSubscriptionId());
            } else {
              phoneNumber2 = subscription.getNumber();
            }

            // Blank numbers are dropped, so only non-blank numbers are collected.
            if (phoneNumber2 == null || StringUtils.isBlank(phoneNumber2)) {
              phoneNumber2 = null;
            }

            if (phoneNumber2 != null) {
              arrayList.add(phoneNumber2);
            }
          }

          phoneNumbers = arrayList;
        } catch (Exception e) {
          phoneNumbers = Collections.emptyList();
        }


        ContentResolver contentResolver2 = activity.getContentResolver();
        Uri mmsUri = Telephony.Mms.CONTENT_URI;
        String[] mmsProjection = new String[]{
            "",
            "date",
            "msg_box",
            "read",
            "m_type",
            "sub",
        };
        String mmsSelection = "thread_id = ?";
        String[] mmsSelectionArgs = new String[]{
            String.valueOf(threadId)
        };
        String mmsSortOrder = "date DESC";

        // Query MMS messages in the thread
        Cursor mmsCursor = contentResolver2.query(
            mmsUri,
            mmsProjection,
            mmsSelection,
            mmsSelectionArgs,
            mmsSortOrder
                                                 );
        if (mmsCursor != null) {
          try {
            // Same newest-first loop as for SMS, with its own cap of limit rows.
            while (mmsCursor.moveToNext() && mmsList.size() < limit) {
              long mmsId = mmsCursor.getLong(0);
              int messageBox = mmsCursor.getInt(2);
              int mmsType = mmsCursor.getInt(4);

              // All parts of the MMS are loaded once and then filtered twice. text/plain parts
              // form the body, and the other parts, minus application/smil, become attachments.
              List mmsParts = MmsHelper.readParts(activity, mmsId);

              ArrayList textParts = new ArrayList();

              for (int i = 0; i < mmsParts.size(); i++) {
                Object part = mmsParts.get(i);

                if (Intrinsics.areEqual(((Map)part).get("contentType"), "text/plain")) {
                  textParts.add(part);
                }
              }

              ErrorWrapper getter = new ErrorWrapper(14);

              // Text parts are joined with newlines through the ErrorWrapper transform, with no
              // prefix, suffix or length cap.
              String combinedTextBody = CollectionsKt.joinToString(textParts, "\n", "", "", -1, "...", getter);

              String senderAddress;
              // Only inbox messages get a looked-up sender address. Other messages have an empty
              // address and a null senderName.
              if (messageBox == Telephony.Mms.MESSAGE_BOX_INBOX) {
                senderAddress = MmsHelper.findSenderAddress(
                activity,
                mmsId,
                phoneNumbers
                                            );
              } else {
                senderAddress = null;
              }

              // The MMS row id is stored negated, so it has the opposite sign to its provider row
              // id.
              Pair idPair = new Pair("", -mmsId);
              Pair mmsFlagPair = new Pair("mms", true);
              Pair addressPair;
              if (senderAddress != null) {
                addressPair = new Pair("address", senderAddress);
              } else {
                addressPair = new Pair("address", "");
              }
              Pair senderNamePair;
              if (senderAddress != null) {
                senderNamePair = new Pair("senderName", ContactResolver.INSTANCE.lookupName(activity, senderAddress));
              } else {
                senderNamePair = new Pair("senderName", null);
              }

              Pair bodyPair;
              // An empty joined body falls back to the subject column, and then to an empty
              // string.
              if (combinedTextBody.length() == 0) {
                String mmsSubject = mmsCursor.getString(5);
                if (mmsSubject == null) {
                  mmsSubject = "";
                }
                bodyPair = new Pair("body", mmsSubject);
              } else {
                bodyPair = new Pair("body", combinedTextBody);
              }

              // MMS dates are in seconds and SMS dates in milliseconds, so scaling by 1000 lets
              // both be compared in the merge.
              long timestamp = mmsCursor.getLong(1) * 1000L;
              Pair datePair = new Pair("date", timestamp);

              String status;
              // m_type 130 is reported as downloading whatever the box. Otherwise the box decides,
              // and an unknown box is shown as sent.
              if (mmsType == 130) {
                status = "downloading";
              } else if (messageBox == Telephony.Mms.MESSAGE_BOX_INBOX) {
                status = "received";
              } else if (messageBox == Telephony.Mms.MESSAGE_BOX_SENT) {
                status = "sent";
              } else if (messageBox == Telephony.Mms.MESSAGE_BOX_OUTBOX) {
                status = "sending";
              } else if (messageBox == Telephony.Mms.MESSAGE_BOX_FAILED) {
                status = "failed";
              } else if (messageBox == Telephony.Mms.MESSAGE_BOX_DRAFTS) {
                status = "draft";
              } else {
                status = "sent";
              }
              Pair statusPair = new Pair("status", status);

              boolean isRead = mmsCursor.getInt(3) != 0;
              Pair readPair = new Pair("read", isRead);

              // Keep only the parts other than application/smil and text/plain
              ArrayList nonMetaParts = new ArrayList();
              for (int i = 0; i < mmsParts.size(); i++) {
                Object part = mmsParts.get(i);

                String contentType = (String)((Map)part).get("contentType");
                if (!contentType.equals("application/smil") && !contentType.equals("text/plain")) {
                  nonMetaParts.add(part);
                }
              }

              // The parts value holds the attachment maps exactly as MmsHelper returned them.
              Pair nonmetaPartsPair = new Pair("parts", nonMetaParts);

              Map mmsMessage = MapsKt.mapOf(new Pair[]{
                                      idPair,
                                      mmsFlagPair,
                                      addressPair,
                                      senderNamePair,
                                      bodyPair,
                                      datePair,
                                      statusPair,
                                      readPair,
                                      nonmetaPartsPair
                                           });

              mmsList.add(mmsMessage);
            }

          } catch (Throwable e) {
            CloseableKt.closeFinally(mmsCursor, e);
            throw e;
          }
          mmsCursor.close();
        }

        // Both lists are joined, sorted with MessageDateComparator(8) and cut to limit; e.g. limit
        // 500 with 300 SMS and 400 MMS keeps 500 of the 700.
        Collection merged = CollectionsKt.take(
                  CollectionsKt.sortedWith(
                  CollectionsKt.plus(messageList, mmsList), new MessageDateComparator(8)),
                  limit
                               );

        int size = merged.size();
        List sorted;
        // The kept list is reversed, so the result is in the opposite order to the comparator.
        // With 0 or 1 items, a plain copy is returned instead.
        if (size <= 1) {
          sorted = CollectionsKt.toList(merged);
        } else {
          sorted = CollectionsKt.toMutableList(merged);
          Collections.reverse(sorted);
        }
        return sorted;
    }
  }

}

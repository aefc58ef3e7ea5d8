/*
 * Lets generic record code read and write the seven fields of a JsDebugSession by number rather
 * than by name. The static block builds one ClassDescriptor that lists each property's name,
 * annotations, type and index, and setField and getField switch on that same index. So an index
 * must mean the same field in the descriptor and in both switches: 0 id, 1 type, 2 startDate, 3
 * endDate, 4 metrics, 5 logs, 6 crashReport. Any other index goes to
 * ReactPackageAdapter.throwIndexOutOfBounds.
 */
package unnamed;

import expo.modules.appmetrics.storage.JsDebugSession;
import expo.modules.appmetrics.storage.JsLogRecord;
import expo.modules.appmetrics.storage.JsMetric;
import expo.modules.kotlin.records.Field;

import java.util.List;
import java.util.Map;

public final class JsDebugSessionDescriptor implements PropertyAccessor {

   /**
    * Built once when the class loads, and shared by every caller.
    */
   public static final ClassDescriptor descriptor;

   static {
      // Every property descriptor gets this one instance as its accessor, so all field access for
      // the record comes back through setField and getField.
      JsDebugSessionDescriptor accessor = new JsDebugSessionDescriptor();
      PropertyDescriptor3[] properties = new PropertyDescriptor3[7];
      AnnotationArguments noArguments;
      // The class itself carries the RecordMarker annotation; noArguments is set to
      // AnnotationArguments.EMPTY here and reused by every later annotation entry.
      AnnotationEntry[] classAnnotations = {new AnnotationEntry(RecordMarker.class, noArguments = AnnotationArguments.EMPTY, false)};
      AnnotationEntry[] idAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      ClassTypeRef stringType = TypeFactory.stringType;
      Visibility visibility = Visibility.PUBLIC;
      // The index 0 here is what selects case 0 in setField and getField.
      PropertyDescriptor3 idProperty = new PropertyDescriptor3("id", visibility, idAnnotations, stringType, 0, accessor);
      AnnotationEntry[] typeAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      PropertyDescriptor3 typeProperty = new PropertyDescriptor3("type", visibility, typeAnnotations, stringType, 1, accessor);
      AnnotationEntry[] startDateAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      PropertyDescriptor3 startDateProperty = new PropertyDescriptor3("startDate", visibility, startDateAnnotations, stringType, 2, accessor);
      AnnotationEntry[] endDateAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      // endDate is the one string property given the nullable string type, and setField's case 3
      // accepts null for it.
      ClassTypeRef nullableStringType = TypeFactory.nullableStringType;
      PropertyDescriptor3 endDateProperty = new PropertyDescriptor3("endDate", visibility, endDateAnnotations, nullableStringType, 3, accessor);
      AnnotationEntry[] metricsAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      // metrics is typed as List of JsMetric; logs below follows the same pattern with
      // JsLogRecord.
      GenericTypeRef metricsType = TypeFactory.genericType(List.class, false, ApkPaths.listOf(new TypeRef[]{TypeFactory.classType(JsMetric.class, false, null)}));
      PropertyDescriptor3 metricsProperty = new PropertyDescriptor3("metrics", visibility, metricsAnnotations, metricsType, 4, accessor);
      AnnotationEntry[] logsAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      GenericTypeRef logsType = TypeFactory.genericType(List.class, false, ApkPaths.listOf(new TypeRef[]{TypeFactory.classType(JsLogRecord.class, false, null)}));
      PropertyDescriptor3 logsProperty = new PropertyDescriptor3("logs", visibility, logsAnnotations, logsType, 5, accessor);
      AnnotationEntry[] crashReportAnnotations = {new AnnotationEntry(Field.class, noArguments, false)};
      // crashReport is a Map from string to Object, built with the flag true where both lists use
      // false; like endDate, setField's case 6 accepts null for it.
      GenericTypeRef crashReportType = TypeFactory.genericType(Map.class, true, ApkPaths.listOf(new TypeRef[]{stringType, TypeFactory.classType(Object.class, true, null)}));
      PropertyDescriptor3 crashReportProperty = new PropertyDescriptor3("crashReport", visibility, crashReportAnnotations, crashReportType, 6, accessor);
      properties[0] = idProperty;
      properties[1] = typeProperty;
      properties[2] = startDateProperty;
      properties[3] = endDateProperty;
      properties[4] = metricsProperty;
      properties[5] = logsProperty;
      properties[6] = crashReportProperty;
      FieldTag[] fieldTags = new FieldTag[]{new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18)};
      // Ties the properties and tags to JsDebugSession.class.
      descriptor = new ClassDescriptor(JsDebugSession.class, classAnnotations, properties, fieldTags);
   }

   /**
    * Casts target to JsDebugSession and assigns value to the field picked by index; for example,
    * setField(4, session, list) sets session.metrics, and setField(7, ...) reaches the default
    * branch with "7".
    */
   @Override
   public final void setField(int index, Object target, Object value) {
      switch(index) {
      case 0:
         JsDebugSession idSession = (JsDebugSession)target;
         // value.getClass() makes a null value throw NullPointerException before the field
         // changes; cases 0, 1, 2, 4 and 5 all do this.
         value.getClass();
         idSession.id = (String)value;
         break;
      case 1:
         JsDebugSession typeSession = (JsDebugSession)target;
         value.getClass();
         typeSession.type = (String)value;
         break;
      case 2:
         JsDebugSession startDateSession = (JsDebugSession)target;
         value.getClass();
         startDateSession.startDate = (String)value;
         break;
      // Unlike the non-null cases, endDate and crashReport (case 6) skip the getClass check, so
      // null is stored as given.
      case 3:
         ((JsDebugSession)target).endDate = (String)value;
         break;
      case 4:
         JsDebugSession metricsSession = (JsDebugSession)target;
         value.getClass();
         metricsSession.metrics = (List)value;
         break;
      case 5:
         JsDebugSession logsSession = (JsDebugSession)target;
         value.getClass();
         logsSession.logs = (List)value;
         break;
      case 6:
         ((JsDebugSession)target).crashReport = (Map)value;
         break;
      default:
         ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
      }
   }

   /**
    * Reads by the same indices through the record's getters; for example, getField(5, session)
    * returns session.getLogs().
    */
   @Override
   public final Object getField(int index, Object target) {
      switch(index) {
      case 0:
         // A null target throws NullPointerException here, before the cast.
         target.getClass();
         return ((JsDebugSession)target).getId();
      case 1:
         target.getClass();
         return ((JsDebugSession)target).getType();
      case 2:
         target.getClass();
         return ((JsDebugSession)target).getStartDate();
      case 3:
         target.getClass();
         return ((JsDebugSession)target).getEndDate();
      case 4:
         target.getClass();
         return ((JsDebugSession)target).getMetrics();
      case 5:
         target.getClass();
         return ((JsDebugSession)target).getLogs();
      case 6:
         target.getClass();
         return ((JsDebugSession)target).getCrashReport();
      default:
         ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
         // Reached only if throwIndexOutOfBounds returns normally.
         return null;
      }
   }
}

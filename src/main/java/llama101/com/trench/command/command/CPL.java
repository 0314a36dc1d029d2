/*
 * Runtime-retained parameter annotation that attaches a name string, such as "player" or "id" on
 * TrenchCommand.execute.
 */
package llama101.com.trench.command.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface CPL {
	
	String value();

}

package llama101.com.trench.command.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a command class for Huncho. The first word of command is the label plugin.yml declares,
 * any further words are sub-command words. It is kept at runtime so reflection can read it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandMeta {
	
	String command();
	
	String permission();

}

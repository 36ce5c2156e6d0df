package com.stripe.cots.aidlservice;

import java.util.ArrayDeque;
import java.util.Deque;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * The frame that {@link TtpService}'s message-handler program runs on: a stack of values, the
 * locals (0 the continuation, 1 the service) and the registers that the service and the frame pass
 * values by: {@link #operand} and {@link #argument} in, {@link #intResult} and {@link #objectResult}
 * out. {@link #run} runs one step and gives its opcode back; a negative opcode is a step of the
 * service, which the frame leaves to it. The frame runs the steps whose work the service's own code
 * shows (loading a local, taking a value off the stack, pushing a value); the other steps are those
 * of the program, whose text is hidden, and the frame refuses them.
 */
public final class MessageHandlerFrame {
    public int operand;
    public Object argument;
    public int intResult;
    public Object objectResult;

    private final Object[] locals;
    private final Deque<Object> stack = new ArrayDeque<>();

    public MessageHandlerFrame(@NotNull AbstractTtpService service, @NotNull Continuation<?> completion) {
        this.locals = new Object[] { completion, service };
    }

    public int run(int opcode) {
        if (opcode < 0) {
            return opcode;
        }
        switch (opcode) {
            case 2: // load the local that operand names
                push(locals[operand]);
                break;
            case 3: // take an object off the stack
            case 7: // take the value that the program returns or throws off the stack
                objectResult = pop();
                break;
            case 4: // push the argument
            case 48: // push the exception that the service caught
                push(argument);
                break;
            case 9: // push operand
                push(operand);
                break;
            case 24: // take an int off the stack
                intResult = (Integer) pop();
                break;
            default:
                throw new UnsupportedOperationException("opcode " + opcode + " of the hidden program is not known");
        }
        return opcode;
    }

    private void push(Object value) {
        stack.push(value == null ? Null.VALUE : value);
    }

    private Object pop() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("The frame's stack is empty.");
        }
        Object value = stack.pop();
        return value == Null.VALUE ? null : value;
    }

    // ArrayDeque holds no nulls: a null value stands in the stack as this.
    private enum Null { VALUE }
}

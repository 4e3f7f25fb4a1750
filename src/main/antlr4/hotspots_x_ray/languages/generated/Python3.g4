// Micro grammar for Python 3: function definitions with their parameters and indented bodies, so
// that nested defs lie inside their enclosing funcdef. The lexer turns indentation into INDENT and
// DEDENT tokens (none inside brackets; the first line's indentation is the base level); every
// other statement is skipped token by token.
grammar Python3;

tokens { INDENT, DEDENT }

@lexer::members {
  private final java.util.LinkedList<Token> pending = new java.util.LinkedList<>();
  private final java.util.Deque<Integer> indents = new java.util.ArrayDeque<>();
  private int opened = 0;
  private Token last = null;

  @Override
  public Token nextToken() {
    if (pending.isEmpty()) {
      Token t = super.nextToken();
      if (t.getType() == EOF) {
        if (last != null && last.getType() != NEWLINE) {
          pending.add(extra(NEWLINE, t));
        }
        while (indents.size() > 1) {
          indents.pop();
          pending.add(extra(Python3Parser.DEDENT, t));
        }
        pending.add(t);
      } else if (t.getType() == NEWLINE) {
        if (last == null || last.getType() == NEWLINE) {
          return nextToken();
        }
        pending.add(t);
        indentTo(indentOf(t.getText()), t);
      } else {
        if (indents.isEmpty()) {
          indents.push(t.getCharPositionInLine());
        }
        pending.add(t);
      }
    }
    last = pending.poll();
    return last;
  }

  private void indentTo(int indent, Token at) {
    while (indents.size() > 1 && indent < indents.peek()) {
      indents.pop();
      pending.add(extra(Python3Parser.DEDENT, at));
    }
    if (indent > indents.peek()) {
      indents.push(indent);
      pending.add(extra(Python3Parser.INDENT, at));
    }
  }

  private static int indentOf(String newline) {
    int column = 0;
    for (char c : newline.toCharArray()) {
      if (c == '\n' || c == '\r') {
        column = 0;
      } else if (c == '\t') {
        column = (column / 8 + 1) * 8;
      } else {
        column++;
      }
    }
    return column;
  }

  private Token extra(int type, Token at) {
    CommonToken token = new CommonToken(type, "");
    token.setLine(at.getLine());
    token.setCharPositionInLine(at.getCharPositionInLine());
    token.setStartIndex(at.getStartIndex());
    token.setStopIndex(at.getStartIndex() - 1);
    return token;
  }

  private boolean blankOrJoined() {
    int next = _input.LA(1);
    return opened > 0 || next == '\n' || next == '\r' || next == '#' || next == EOF;
  }
}

file_input : stmt* EOF ;

stmt : funcdef | block | NEWLINE | anything ;

block : INDENT stmt* DEDENT ;

anything : ~(DEF | INDENT | DEDENT | NEWLINE) ;

funcdef : DEF NAME parameters (ARROW return_annotation)? COLON suite ;

return_annotation : (bracketed | ~(COLON | DEF | NEWLINE | INDENT | DEDENT | OPEN_PAREN | CLOSE_PAREN
                                   | OPEN_BRACK | CLOSE_BRACK | OPEN_BRACE | CLOSE_BRACE))+ ;

suite : NEWLINE block?
      | simple_statements
      ;

simple_statements : ~(DEF | NEWLINE | INDENT | DEDENT)+ NEWLINE ;

parameters : OPEN_PAREN typedargslist? CLOSE_PAREN ;

typedargslist : param (COMMA param)* COMMA? ;

param : (STAR | POWER)? tfpdef (ASSIGN value)?
      | STAR
      | DIV
      ;

tfpdef : NAME (COLON value)? ;

value : (bracketed | ~(COMMA | ASSIGN | OPEN_PAREN | CLOSE_PAREN | OPEN_BRACK | CLOSE_BRACK | OPEN_BRACE
                       | CLOSE_BRACE))+ ;

bracketed : OPEN_PAREN inner* CLOSE_PAREN
          | OPEN_BRACK inner* CLOSE_BRACK
          | OPEN_BRACE inner* CLOSE_BRACE
          ;

inner : bracketed | ~(OPEN_PAREN | CLOSE_PAREN | OPEN_BRACK | CLOSE_BRACK | OPEN_BRACE | CLOSE_BRACE) ;

DEF : 'def' ;

STRING : STRING_PREFIX? ( '"""' ( '\\' . | . )*? '"""'
                        | '\'\'\'' ( '\\' . | . )*? '\'\'\''
                        | '"' ( '\\' . | ~["\\\r\n] )* '"'
                        | '\'' ( '\\' . | ~['\\\r\n] )* '\''
                        ) ;

fragment STRING_PREFIX : [rRbBuUfF] [rRbBfF]? ;

NAME : [\p{L}_] [\p{L}\p{N}_]* ;

NUMBER : [0-9] [0-9a-zA-Z_.]* ;

NEWLINE : ( '\r'? '\n' | '\r' ) [ \t\f]* { if (blankOrJoined()) skip(); } ;

OPEN_PAREN : '(' { opened++; } ;
CLOSE_PAREN : ')' { if (opened > 0) opened--; } ;
OPEN_BRACK : '[' { opened++; } ;
CLOSE_BRACK : ']' { if (opened > 0) opened--; } ;
OPEN_BRACE : '{' { opened++; } ;
CLOSE_BRACE : '}' { if (opened > 0) opened--; } ;

ARROW : '->' ;
POWER : '**' ;
STAR : '*' ;
DIV : '/' ;
ASSIGN : '=' ;
COLON : ':' ;
COMMA : ',' ;

OPERATOR : '==' | '!=' | '<=' | '>=' | ':=' | '//' | [+\-*/%@&|^<>]'=' | '**=' | '//=' | '>>=' | '<<=' ;

COMMENT : '#' ~[\r\n]* -> skip ;

LINE_JOINING : '\\' [ \t]* ( '\r'? '\n' | '\r' ) -> skip ;

WS : [ \t\f]+ -> skip ;

OTHER : . ;
